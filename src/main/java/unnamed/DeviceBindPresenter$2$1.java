package unnamed;

/**
 * Cancels the activator before stopActivation, which also marks the presenter finished.
 */
class DeviceBindPresenter$2$1 implements Runnable{
    final DeviceBindPresenter$2 task;

    DeviceBindPresenter$2$1(DeviceBindPresenter$2 t){
        this.task = t;
    }

    @Override
    public void run() {
        task.presenter.activator.cancel();
        task.presenter.stopActivation();
    }
}
