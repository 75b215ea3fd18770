/*
 * Posted to the main thread when the countdown runs out; it reaches the presenter through the
 * countdown task that created it.
 */
package unnamed;

/**
 * Cancels the activator before stopActivation, which also marks the presenter finished.
 */
class DeviceBindTimeoutTask implements Runnable{
    final DeviceBindCountdownTask task;

    DeviceBindTimeoutTask(DeviceBindCountdownTask t){
        this.task = t;
    }

    @Override
    public void run() {
        task.presenter.activator.cancel();
        task.presenter.stopActivation();
    }
}
