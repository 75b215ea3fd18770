/*
 * Holder that groups an UpdateDO with an UpdateCheckStatusEnum result and an UpdateBean, each set
 * and read through plain accessors.
 */
package com.syteno.stencil.sqlite.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.UpdateBean;
import com.syteno.stencil.component.update.UpdateCheckStatusEnum;

public class UpdateDOWrapper {
    public UpdateDO updateDO;
    /**
     * Separate from UpdateDO.status, which is a plain int stored in the table; this one is typed
     * as UpdateCheckStatusEnum.
     */
    public UpdateCheckStatusEnum status;
    public UpdateBean updateBean;

    static {
        fixHelper.fixfunc(new int[]{8485, 8486, 8487, 8488, 8489, 8490, 8491});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UpdateDO getUpdateDO() {
        return updateDO;
    }

    public void setUpdateDO(UpdateDO updateDO) {
        this.updateDO = updateDO;
    }

    public UpdateCheckStatusEnum getStatus() {
        return status;
    }

    public void setStatus(UpdateCheckStatusEnum status) {
        this.status = status;
    }


    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }


}
