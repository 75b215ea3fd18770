/*
 * Pairs each scene or alarm request with the two Message.what values that ModelUtils puts on its
 * outcome, one for success and one for failure. The constants are the only instances, because the
 * constructor is private.
 */
package unnamed;

/**
 * Message codes of the scene and alarm models. Each code names one request and carries the two
 * {@code Message.what} values its presenter tells apart: one for success and one for failure
 * (see {@link ModelUtils}). The numbers are the ones the presenters switch on; codes that go to
 * the same presenter never share a number unless that presenter treats both the same way.
 */
public final class MsgCode {

    /** Scene list loaded (SceneListPresenter: 1235 shows the list, 1234 the error). */
    public static final MsgCode CODE_SCENE_LIST_LOAD = new MsgCode(1235, 1234);
    /** Scene switched on or off (SceneListPresenter: 1237 needs nothing more). */
    public static final MsgCode CODE_SCENE_TOGGLE = new MsgCode(1237, 1236);
    /** Scene added or changed (SceneListPresenter: 1239 carries the menu, 1238 the error). */
    public static final MsgCode CODE_SCENE_MENU_UPDATE = new MsgCode(1239, 1238);

    /**
     * Conditions loaded, and conditions changed by a new expression. ConditionListPresenter
     * refreshes on 2 and shows the error on 1 for both.
     */
    public static final MsgCode CODE_SCENE_CONDITION_LOAD = new MsgCode(2, 1);
    /**
     * This code carries the same pair as CODE_SCENE_CONDITION_LOAD, so a received message cannot
     * tell the two apart.
     */
    public static final MsgCode CODE_SCENE_CONDITION_EXPR_SET = new MsgCode(2, 1);

    /** Devices for a scene loaded (DeviceListPresenter2: 909 and 910). */
    public static final MsgCode CODE_SCENE_DEVICE_LIST_LOAD = new MsgCode(909, 910);
    /** A task of a running scene reported back (SceneExecutePresenter: 909). */
    public static final MsgCode CODE_SCENE_TASK_UPDATE = new MsgCode(909, 911);
    /** Every task of a running scene finished (SceneExecutePresenter: 910). */
    public static final MsgCode CODE_SCENE_EXECUTE_FINISH = new MsgCode(910, 912);

    /** Alarm saved or switched (AlarmListPresenter: 95 and 96). */
    public static final MsgCode CODE_ALARM_SAVE_UPDATE = new MsgCode(95, 96);
    /** Alarm deleted (AlarmListPresenter: 97 and 98). */
    public static final MsgCode CODE_ALARM_DELETE = new MsgCode(97, 98);
    /** Alarm list loaded (AlarmListPresenter: 99 and 100). */
    public static final MsgCode CODE_ALARM_LIST = new MsgCode(99, 100);

    /**
     * {@code Message.what} sent when the request succeeds.
     */
    public final int successWhat;
    /**
     * {@code Message.what} sent when the request fails.
     */
    public final int errorWhat;

    /**
     * MsgCode does not override equals, so codes are compared by identity: two constants that hold
     * the same numbers are still different objects.
     */
    private MsgCode(int successWhat, int errorWhat) {
        this.successWhat = successWhat;
        this.errorWhat = errorWhat;
    }

    @Override
    public String toString() {
        // This is for logs only; it shows both numbers, for example "MsgCode{success=2, error=1}".
        return "MsgCode{success=" + successWhat + ", error=" + errorWhat + "}";
    }
}
