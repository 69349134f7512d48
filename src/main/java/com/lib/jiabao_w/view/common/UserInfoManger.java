/*
 * Keeps the signed-in user's profile in one shared instance whose fields mirror values held by
 * SharedPreferenceTool. The instance is built when the class loads. The constructor reads the user
 * id first and then loads the other fields under keys made by appending that id, so each id has
 * its own set of stored values. Each setter updates its field and writes the value straight back
 * under the same key, while getters only return the cached fields. The recycle-address id and text
 * are stored under fixed keys with no id suffix.
 */
package com.lib.jiabao_w.view.common;

import com.lib.jiabao_w.utils.SharedPreferenceTool;

public class UserInfoManger {

    /**
     * Built eagerly during class initialization, so the stored values are read once, on first use
     * of the class, and not again.
     */
    private static UserInfoManger userInfoManger=new UserInfoManger();

    /**
     * Stored with no suffix, like the two recycle-address keys; its value becomes the suffix of
     * every other key.
     */
    private static final String KEY_ID="User_ID";
    private static final String KEY_NAME="name";
    private static final String KEY_PHONENUM="phoneNum";
    private static final String KEY_PAY_PASSWORD_STATUS="pay_password_status";
    private static final String KEY_RECOVER_POINT_NAME="recoverPointName";
    private static final String KEY_RECOVER_POINT_ADDRESS="recoverPointAddress";
    private static final String KEY_ACCOUNT="account";
    private static final String KEY_AVATAR_URL="avatarUrl";
    private static final String KEY_RECOVERY_POINT_ID="recoveryPointId";
    private static final String KEY_RECYLE_ADDRESS_ID="recyle_address_id";
    private static final String KEY_RECYLE_ADDRESS="recyle_address";

    private static final String KEY_STATUS="status";

    private String name ;
    private int payPasswordStatus;
    private String phoneNum;
    private String recoverPointName;
    private String recoverPointAddress;
    /**
     * Boxed; it reads as -1 when no id was ever saved, and the other keys then end in -1.
     */
    private Integer id;
    private int status;
    private String account;
    private String avatarUrl;

    private int recoveryPointId;
    private int recyle_address_id;
    private String recyle_address;

    private UserInfoManger() {
        // Must come first, because every later key except the two recycle-address ones appends
        // this id: id 42 reads the name from "name42", and with no stored id from "name-1".
        this.id = SharedPreferenceTool.getInt(KEY_ID, -1);
        this.name = SharedPreferenceTool.getString(KEY_NAME+id, "");
        this.payPasswordStatus = SharedPreferenceTool.getInt(KEY_PAY_PASSWORD_STATUS+id, 0);
        this.phoneNum =SharedPreferenceTool.getString(KEY_PHONENUM+id, "");
        // Defaults differ by field: -1 for status and the recovery-point and recycle-address ids,
        // 0 for the pay-password status, and an empty string for text.
        this.status = SharedPreferenceTool.getInt(KEY_STATUS+id, -1);
        this.recoverPointName = SharedPreferenceTool.getString(KEY_RECOVER_POINT_NAME+id, "");
        this.recoverPointAddress = SharedPreferenceTool.getString(KEY_RECOVER_POINT_ADDRESS+id, "");
        this.account = SharedPreferenceTool.getString(KEY_ACCOUNT+id, "");
        this.avatarUrl = SharedPreferenceTool.getString(KEY_AVATAR_URL+id, "");
        this.recoveryPointId=SharedPreferenceTool.getInt(KEY_RECOVERY_POINT_ID+id,-1);
        // These two keys carry no id suffix, so their values stay the same when the id changes and
        // are shared by every id.
        this.recyle_address_id=SharedPreferenceTool.getInt(KEY_RECYLE_ADDRESS_ID,-1);
        this.recyle_address=SharedPreferenceTool.getString(KEY_RECYLE_ADDRESS,"");
    }

    public static UserInfoManger getInstance(){
        return userInfoManger;
    }

    public String getRecyle_address() {
        return recyle_address;
    }

    public void setRecyle_address(String recyle_address) {
        this.recyle_address = recyle_address;
        SharedPreferenceTool.saveString(KEY_RECYLE_ADDRESS, this.recyle_address);
    }

    public int getRecoveryPointId() {
        return recoveryPointId;
    }

    public void setRecoveryPointId(int recoveryPointId) {
        this.recoveryPointId = recoveryPointId;
        SharedPreferenceTool.saveInt(KEY_RECOVERY_POINT_ID+id, recoveryPointId);
    }

    public int getRecyle_address_id() {
        return recyle_address_id;
    }

    public void setRecyle_address_id(int recyle_address_id) {
        this.recyle_address_id = recyle_address_id;
        SharedPreferenceTool.saveInt(KEY_RECYLE_ADDRESS_ID, this.recyle_address_id);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        SharedPreferenceTool.saveString(KEY_AVATAR_URL + id, avatarUrl);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
        SharedPreferenceTool.saveString(KEY_ACCOUNT+id, account);
    }

    public String getRecoverPointAddress() {
        return recoverPointAddress;
    }

    public void setRecoverPointAddress(String recoverPointAddress) {
        this.recoverPointAddress = recoverPointAddress;
        SharedPreferenceTool.saveString(KEY_RECOVER_POINT_ADDRESS+id,recoverPointAddress);
    }

    public String getRecoverPointName() {
        return recoverPointName;
    }

    public void setRecoverPointName(String recoverPointName) {
        this.recoverPointName = recoverPointName;
        SharedPreferenceTool.saveString(KEY_RECOVER_POINT_NAME+id, recoverPointName);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        SharedPreferenceTool.saveString(KEY_NAME+id, name);
    }

    public int getPayPasswordStatus() {
        return payPasswordStatus;
    }

    public void setPayPasswordStatus(int payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
        SharedPreferenceTool.saveInt(KEY_PAY_PASSWORD_STATUS+id, payPasswordStatus);
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        SharedPreferenceTool.saveString(KEY_PHONENUM+id, phoneNum);
    }

    public Integer getId() {
        return id;
    }

    /**
     * Saves under the fixed id key, so the next load uses this id. Fields already in memory are
     * not reread; only later setters write under the new suffix.
     */
    public void setId(Integer id) {
        this.id = id;
        SharedPreferenceTool.saveInt(KEY_ID,id);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Unlike the other setters, this writes before it updates the field. The key uses the
        // current id.
        SharedPreferenceTool.saveInt(KEY_STATUS+id,status);
        this.status = status;
    }

}
