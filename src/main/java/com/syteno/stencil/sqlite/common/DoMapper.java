/*
 * Converts between the UpdateInfo entity stored by greenDAO and the UpdateDO model, copying the
 * same twelve fields each way. Both methods return null for null input. The directions differ only
 * in the id: toUpdateDO copies it as is, while toUpdate copies it only when positive.
 */
package com.syteno.stencil.sqlite.common;

import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.update.UpdateInfo;

public class DoMapper {

    public static UpdateDO toUpdateDO(UpdateInfo updateInfo){
        // Null in, null out, so callers can pass the result of a lookup that found nothing.
        if(updateInfo==null){
            return null;
        }
        UpdateDO updateDO = new UpdateDO();
        updateDO.setId(updateInfo.getId());
        updateDO.setMessage(updateInfo.getMessage());
        updateDO.setCurrentVersion(updateInfo.getCurrentVersion());
        updateDO.setDowloadFile(updateInfo.getDowloadFile());
        updateDO.setDownloadId(updateInfo.getDownloadId());
        updateDO.setMd5(updateInfo.getMd5());
        updateDO.setSilent(updateInfo.getSilent());
        updateDO.setStatus(updateInfo.getStatus());
        updateDO.setUpgradeLevel(updateInfo.getUpgradeLevel());
        updateDO.setUrl(updateInfo.getUrl());
        updateDO.setVersion(updateInfo.getVersion());
        updateDO.setGmtCreate(updateInfo.getGmtCreate());
        return updateDO;
    }

    public static UpdateInfo toUpdate(UpdateDO updateDO){
        if ( updateDO==null ){
            return null;
        }
        UpdateInfo updateInfo = new UpdateInfo();
        // A zero or negative id is not copied, e.g. an UpdateDO whose id is 0 yields an UpdateInfo
        // whose id was never set.
        if ( updateDO.getId() > 0 ){
            updateInfo.setId(updateDO.getId());
        }
        updateInfo.setDownloadId(updateDO.getDownloadId());
        updateInfo.setMessage(updateDO.getMessage());
        updateInfo.setCurrentVersion(updateDO.getCurrentVersion());
        updateInfo.setDowloadFile(updateDO.getDowloadFile());
        updateInfo.setMd5(updateDO.getMd5());
        updateInfo.setSilent(updateDO.getSilent());
        updateInfo.setStatus(updateDO.getStatus());
        updateInfo.setUpgradeLevel(updateDO.getUpgradeLevel());
        updateInfo.setUrl(updateDO.getUrl());
        updateInfo.setVersion(updateDO.getVersion());
        updateInfo.setGmtCreate(updateDO.getGmtCreate());
        return updateInfo;
    }
}
