/*
 * Pairs one Device with an integer result code and a reason string for an import response.
 */
package com.fennevio.ia.scim.ftress.device;

public class ImportDeviceResult{
    private Device device;
    /**
     * This is a primitive int, so it reads 0 until setResult is called.
     */
    private int result;
    private String reason;
    
    public ImportDeviceResult(){
    }

    public Device getDevice(){
        return this.device;
    }

    public void setDevice(Device device){
        this.device = device;
    }

    public int getResult(){
        return this.result;
    }

    public void setResult(int result){
        this.result = result;
    }

    public String getReason(){
        return this.reason;
    }

    public void setReason(String reason){
        this.reason = reason;
    }
}
