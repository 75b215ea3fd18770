// Stand-in for a device installing new firmware when the cloud tells it to (hardware this project
// can't have): it reports its progress as the device does, over MQTT on smart/mb/in/<gwId>
// (protocol 16), and once it runs the new version the cloud tells the user's phones on
// smart/mb/user/<uid> (protocol 9, status 3 = updated).
package standin.device;

import com.alibaba.fastjson.JSONObject;

import standin.cloud.DeviceActions;
import standin.cloud.PanelActions;

public class FirmwareUpgrade implements PanelActions.DeviceUpgrade {

    /** ROM update states as the app numbers them (RomUpdateEnum). */
    public static final int UPDATED = 3;
    public static final int ERROR = 4;

    private final DeviceActions.Publisher mqtt;
    private final int[] steps;
    private final long stepMillis;

    /** Progress is reported at each of the steps (percent), stepMillis apart. */
    public FirmwareUpgrade(DeviceActions.Publisher mqtt, int[] steps, long stepMillis) {
        this.mqtt = mqtt;
        this.steps = steps;
        this.stepMillis = stepMillis;
    }

    @Override
    public void start(String uid, String gwId, String devId, int type, String version, Runnable done, Runnable failed) {
        Thread installer = new Thread(() -> {
            try {
                for (int percent : steps) {
                    Thread.sleep(stepMillis);
                    JSONObject data = new JSONObject();
                    data.put("gwId", gwId);
                    data.put("devId", devId);
                    data.put("progress", percent);
                    data.put("type", type);
                    JSONObject message = new JSONObject();
                    message.put("protocol", 16);
                    message.put("data", data);
                    if (!mqtt.publish(DeviceStandIn.REPORT_TOPIC + gwId, message.toJSONString())) {
                        throw new IllegalStateException("no broker");
                    }
                }
                done.run();
                status(uid, gwId, devId, type, UPDATED);
            } catch (InterruptedException | RuntimeException e) {
                failed.run();
                status(uid, gwId, devId, type, ERROR);
            }
        }, "firmware-" + gwId);
        installer.setDaemon(true);
        installer.start();
    }

    private void status(String uid, String gwId, String devId, int type, int status) {
        JSONObject data = new JSONObject();
        data.put("gwId", gwId);
        data.put("devId", devId);
        data.put("status", status);
        data.put("type", type);
        JSONObject message = new JSONObject();
        message.put("protocol", 9);
        message.put("data", data);
        mqtt.publish(DeviceActions.USER_TOPIC + uid, message.toJSONString());
    }
}
