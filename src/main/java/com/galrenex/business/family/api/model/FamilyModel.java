/*
 * Holds one family's details and the current user's place in it, in a serializable form. Each
 * value is a field with a plain getter and setter, and no method checks or links the values. It is
 * filled field by field, and toString is the only behaviour beyond get and set.
 */
package com.galrenex.business.family.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * @Description 家庭信息数据类
 *
 */
public class FamilyModel implements Serializable, QuecBaseModel {
    private String fid;
    private int memberRole;
    private String familyName;
    /**
     * addTime and addTimeTs are stored separately; setting one does not update the other.
     */
    private String addTime;
    private long addTimeTs;
    /**
     * Defaults to false until setWaitingJoin is called.
     */
    private boolean waitingJoin;
    private String invalidTime;
    private String familyCoordinates;
    private String familyLocation;
    private String locationCity;

    public String getAddTime() {
        return addTime;
    }

    public long getAddTimeTs() {
        return addTimeTs;
    }

    public String getFamilyCoordinates() {
        return familyCoordinates;
    }

    public String getFamilyLocation() {
        return familyLocation;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFid() {
        return fid;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public boolean isWaitingJoin() {
        return waitingJoin;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeTs(long addTimeTs) {
        this.addTimeTs = addTimeTs;
    }

    public void setFamilyCoordinates(String familyCoordinates) {
        this.familyCoordinates = familyCoordinates;
    }

    public void setFamilyLocation(String familyLocation) {
        this.familyLocation = familyLocation;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public void setWaitingJoin(boolean waitingJoin) {
        this.waitingJoin = waitingJoin;
    }

    @Override
    public String toString() {
        // Output begins with "Family{" and covers every field except locationCity. Unset strings
        // print as 'null' and unset numbers as 0.
        return "Family{" +
                "addTime='" + addTime + '\'' +
                ", familyName='" + familyName + '\'' +
                ", fid='" + fid + '\'' +
                ", familyCoordinates='" + familyCoordinates + '\'' +
                ", familyLocation='" + familyLocation + '\'' +
                ", addTimeTs=" + addTimeTs +
                ", memberRole=" + memberRole +
                ", waitingJoin=" + waitingJoin +
                ", invalidTime='" + invalidTime + '\'' +
                '}';
    }
}
