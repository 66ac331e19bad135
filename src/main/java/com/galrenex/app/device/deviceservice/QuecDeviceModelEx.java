/*
 * Overrides the parent's dk and pk getters and setters so both are read and written through this
 * subclass's own private fields.
 */
package com.galrenex.app.device.deviceservice;

import com.galrenex.basic.common.entity.QuecDeviceModel;

class QuecDeviceModelEx extends QuecDeviceModel {

  /**
   * Both stay null until the matching setter is called on this object.
   */
  private String dk;
  private String pk;

  @Override
  public String getDk(){
    return dk;
  }

  @Override
  public String getPk(){
    return pk;
  }

  @Override
  public void setDk(String dk){
    this.dk = dk;
  }

  @Override
  public void setPk(String pk){
    this.pk = pk;
  }

}
