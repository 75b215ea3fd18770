/*
 * Plain holder for a device's properties. Each field is public and also has a getter and setter
 * that read or write it directly, with no checks or conversion.
 */
package com.tuya.smart.android.device.bean;

public class DevProBean {
    public String id;
    public int pid;
    public int type;
    /**
     * Status is a boxed Boolean, so it stays null until set, while pid and type default to 0.
     */
    public Boolean status;
    public String verHw;
    public String moduleVerHw;
    public String moduleModel;
    public String manufacturer;
    public String batch;
    public String country;

    public DevProBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getVerHw() {
        return verHw;
    }

    public void setVerHw(String verHw) {
        this.verHw = verHw;
    }

    public String getModuleVerHw() {
        return moduleVerHw;
    }

    public void setModuleVerHw(String moduleVerHw) {
        this.moduleVerHw = moduleVerHw;
    }

    public String getModuleModel() {
        return moduleModel;
    }

    public void setModuleModel(String moduleModel) {
        this.moduleModel = moduleModel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
