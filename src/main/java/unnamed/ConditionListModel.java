/*
 * Loads the scene conditions of a device through the shared SceneDataManager and keeps them as
 * ConditionBeanWrapper objects, one per response bean. Setting an expression sends it with an
 * expression id and, on success, rebuilds the whole list from the reply, with each wrapper's
 * operator and value filled from that expression. The two listeners write the list into the model
 * before posting their message, and both drop the reply once the model is destroyed. Callers add
 * or replace entries locally with addCondition and read them back through getConditions and
 * getConditionAt.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.ConditionActionRespBean;
import com.syteno.stencil.bean.ConditionBeanWrapper;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.model.scene.IConditionListModel;

import java.util.ArrayList;
import java.util.List;

public class ConditionListModel extends BaseModel implements IConditionListModel {
    /**
     * Null until the first successful load or update, replaced whole by each later success, and
     * cleared by onDestroy; every list assigned here is an ArrayList built by the wrap methods.
     */
    private List<ConditionBeanWrapper> conditionWrappers;

    private SceneDataManager sceneManager;

    public ConditionListModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        sceneManager = SceneDataManager.getInstance(context);
    }

    @Override
    public void loadConditions(String devId) {
        sceneManager.getConditionListInfo(devId, new ConditionActionsCallback(this));
    }

    @Override
    public void updateCondition(String exprId, ConditionReqBean reqExpr) {
        sceneManager.setCondition(exprId, reqExpr, new ConditionExprCallback(this, reqExpr));
    }

    @Override
    public List<ConditionBeanWrapper> getConditions() {
        return conditionWrappers;
    }

    @Override
    public ConditionBeanWrapper getConditionAt(long index) {
        // Returns null before any list exists; the long is narrowed to int, and an index outside
        // the list throws from List.get.
        if (conditionWrappers == null)
            return null;
        return conditionWrappers.get((int) index);
    }

    @Override
    public boolean addCondition(ConditionBeanWrapper conditionWrapper) {
        // Returns false without adding anything when no list has been loaded yet. A condition on
        // a data point already listed replaces it.
        if (conditionWrappers == null)
            return false;
        for (int i = 0; i < conditionWrappers.size(); i++) {
            if (conditionWrappers.get(i).getId() == conditionWrapper.getId()) {
                conditionWrappers.set(i, conditionWrapper);
                return true;
            }
        }
        // No entry has the same id, so the wrapper is appended; the list is an ArrayList, whose
        // add returns true.
        return conditionWrappers.add(conditionWrapper);
    }

    @Override
    public void onDestroy() {
        sceneManager.onDestory();
        super.onDestroy();
        // After this getConditions and getConditionAt return null, and addCondition returns false.
        conditionWrappers = null;
        sceneManager = null;
    }

    private static List<ConditionBeanWrapper> wrapConditionActions(ArrayList<ConditionActionRespBean> actBeen) {
        List<ConditionBeanWrapper> actionBeanWrappers = new ArrayList<>();
        // A null reply gives an empty list, not null, so addCondition works after such a load.
        if (actBeen != null) {
            for (ConditionActionRespBean bean : actBeen) {
                actionBeanWrappers.add(new ConditionBeanWrapper(bean));
            }
        }
        return actionBeanWrappers;
    }

    /**
     * Each expression entry is read as a list of at least three items: a left side made of "$dp"
     * plus a data point id, an operator and a value. For each bean, the first entry whose id
     * matches fills the wrapper, and beans that no entry names keep the wrapper's defaults.
     * Example: the entry ["$dp3", "==", true] sets operator "==" and key true on the wrapper of
     * the bean with id 3. data and its expression list must be non-null whenever actBeen is.
     */
    static List<ConditionBeanWrapper> wrapConditionActionsWithExpr(ArrayList<ConditionActionRespBean> actBeen, ConditionReqBean data) {
        List<ConditionBeanWrapper> actionBeanWrappers = new ArrayList<>();
        if (actBeen != null) {
            for (ConditionActionRespBean bean : actBeen) {
                ConditionBeanWrapper wapper = new ConditionBeanWrapper(bean);
                for (List<Object> objects : data.getExpr()) {
                    // replace drops every "$dp" in the text, so "$dp12" becomes "12", which is
                    // then compared as text with the bean id.
                    String dpId = String.valueOf(objects.get(0)).replace("$dp", "");
                    if (TextUtils.equals(String.valueOf(bean.getId()), dpId)) {
                        wapper.setChoosedOperator(String.valueOf(objects.get(1)));
                        wapper.setChooseKey(objects.get(2));
                        break;
                    }
                }
                actionBeanWrappers.add(wapper);
            }
        }
        return actionBeanWrappers;
    }

    static class ConditionActionsCallback implements Business.ResultListener {
        ConditionListModel model;

        ConditionActionsCallback(ConditionListModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (ArrayList<ConditionActionRespBean>) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (ArrayList<ConditionActionRespBean>) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, ArrayList<ConditionActionRespBean> result, String apiName) {
            // Once the model is destroyed the reply is dropped, so the list cleared in onDestroy
            // stays null.
            if (model.isDestory()) return;

            model.conditionWrappers = ConditionListModel.wrapConditionActions(result);

            // The message carries the raw response list; receivers read the wrappers through
            // getConditions, which the line above has already set.
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_CONDITION_LOAD, response, result));

        }

        public void handleFailure(BusinessResponse response, ArrayList<ConditionActionRespBean> result, String apiName) {
            if (model.isDestory()) return;
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_SCENE_CONDITION_LOAD, response, result));
        }
    }

    static class ConditionExprCallback implements Business.ResultListener {
        ConditionListModel model;
        ConditionReqBean reqBean;
        ConditionExprCallback(ConditionListModel model, ConditionReqBean reqBean) {
            this.model = model;
            this.reqBean = reqBean;
        }
        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (ArrayList<ConditionActionRespBean>) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (ArrayList<ConditionActionRespBean>) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, ArrayList<ConditionActionRespBean> result, String apiName) {
            if (model.isDestory()) return;

            // The whole list is rebuilt from this reply, so local changes made with addCondition
            // are replaced.
            model.conditionWrappers = ConditionListModel.wrapConditionActionsWithExpr(result, reqBean);

            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_CONDITION_EXPR_SET, response, result));

        }

        public void handleFailure(BusinessResponse response, ArrayList<ConditionActionRespBean> result, String apiName) {
            if (model.isDestory()) return;
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_SCENE_CONDITION_EXPR_SET, response, result));
        }
    }
}
