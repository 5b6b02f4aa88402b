/*
 * Static key-value store for the logged-in user's profile and flags, backed by MMKV. Most values
 * live in one multi-process store named user, opened by init; one flag sits in a store named
 * UsedDialog, and upload image names and the address flag sit in a store whose ID is the current
 * user id. Getters return a fixed default when a key is absent. saveUserInfo copies a whole
 * profile model into the store after login.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.rallarex.basecomponent.login.bean.UserInformationModel;
import com.tencent.mmkv.MMKV;

public class UserPreferences {
    /**
     * Every accessor but clearAll dereferences this, so init must run before any of them.
     */
    public static MMKV store;

    public static void init(Context context) {
        MMKV.initialize(context);
        // MULTI_PROCESS_MODE lets other processes of the app read and write the same user store.
        store = MMKV.mmkvWithID("user", MMKV.MULTI_PROCESS_MODE);
    }

    public static void clearAll() {
        // Only the user store is cleared; the UsedDialog store and the per-user stores keep their
        // values.
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.clear();
        }
    }

    public static void setUserId(String userId) {
        store.encode("user_id", userId);
    }

    public static String getUserId() {
        return store.getString("user_id", "");
    }

    public static void setMobile(String mobile) {
        store.encode("user_mobile", mobile);
    }

    public static String getMobile() {
        return store.getString("user_mobile", "");
    }

    public static void setLoggedIn(int state) {
        store.encode("user_is_login", state);
    }

    public static int getLoginState() {
        // saveUserInfo writes 1 here; 0 is the default when nothing was saved.
        return store.getInt("user_is_login", 0);
    }

    public static void setBindWx(int bindState) {
        store.encode("user_is_bindwx", bindState);
    }

    public static int getBindWx() {
        return store.getInt("user_is_bindwx", 0);
    }

    public static void setNickname(String nickname) {
        store.encode("user_nickname", nickname);
    }

    public static String getNickname() {
        return store.getString("user_nickname", "");
    }

    public static void setVipEndDate(String endDate) {
        store.encode("user_vip_end_date", endDate);
    }

    public static String getVipEndDate() {
        return store.getString("user_vip_end_date", "");
    }

    public static void setVipType(int vipType) {
        store.encode("user_vip_typr", vipType);
    }

    public static int getVipType() {
        // Unlike the other int getters, the default is 1, not 0.
        return store.getInt("user_vip_typr", 1);
    }

    public static void setVipState(int vipState) {
        store.encode("user_is_vip_state", vipState);
    }

    public static void setShareToken(String shareToken) {
        // Same key as setToken, so share token and token are one stored value.
        store.encode("user_token_BYPTP", shareToken);
    }

    public static String getShareToken() {
        return store.getString("user_token_BYPTP", "");
    }

    public static void setSessionId(String sessionId) {
        store.encode("user_session_id", sessionId);
    }

    public static String getSessionId() {
        return store.getString("user_session_id", "");
    }

    public static void setUsedDialogShown(boolean shown) {
        // Opens the UsedDialog store on each call, so this flag survives clearAll.
        MMKV.mmkvWithID("UsedDialog").encode("saveUsedDialogIsShow", shown);
    }

    public static boolean isUsedDialogShown() {
        return MMKV.mmkvWithID("UsedDialog").getBoolean("saveUsedDialogIsShow", false);
    }

    public static void setHeadImgUrl(String imgUrl) {
        store.encode("user_headimgurl", imgUrl);
    }

    public static String getHeadImgUrl() {
        return store.getString("user_headimgurl", "");
    }

    public static void setAuditStatus(boolean auditStatus) {
        store.encode("user_isaudit_status", auditStatus);
    }

    public static boolean isAuditStatus() {
        return store.getBoolean("user_isaudit_status", false);
    }

    public static void setPfStatus(boolean pfStatus) {
        store.encode("user_savePf_status", pfStatus);
    }

    public static void setCheckGift(int giftStatus) {
        store.encode("user_checkgift", giftStatus);
    }

    public static void setPayType(int payType) {
        store.encode("user_paytype", payType);
    }

    public static int getPayType() {
        return store.getInt("user_paytype", 0);
    }

    public static void setUploadImgName(String imgName) {
        // The store is chosen by getUserId() at call time, so each user id has its own list, and
        // changing the user id switches lists.
        MMKV.mmkvWithID(getUserId()).encode("saveUploadImgName", imgName);
    }

    public static String getUploadImgName() {
        return MMKV.mmkvWithID(getUserId()).getString("saveUploadImgName", "");
    }

    public static void setWxLoginCode(String code) {
        store.encode("savawx_logincode", code);
    }

    public static String getWxLoginCode() {
        return store.getString("savawx_logincode", "");
    }

    public static void setDeviceJPushId(String jpushId) {
        store.encode("device_JPush_id", jpushId);
    }

    public static String getDeviceJPushId() {
        return store.getString("device_JPush_id", "");
    }

    public static void setBlack(boolean isBlack) {
        store.encode("is_black", isBlack);
    }

    public static void setAgencyType(int agencyType) {
        store.encode("user_agency_type", agencyType);
    }

    /**
     * Writes each field through its setter, so the key names match the single-value getters; the
     * last two calls both write the token key with the share token.
     */
    public static void saveUserInfo(UserInformationModel userInfo) {
        setLoggedIn(1);
        setUserId(userInfo.getId());
        setMobile(userInfo.getMobile());
        setHeadImgUrl(userInfo.getHeadimgurl());
        setNickname(userInfo.getNickname());
        setSessionId(userInfo.getSession_id());
        setVipState(userInfo.getUser_type());
        setVipType(userInfo.getVip_type());
        setAgencyType(userInfo.getAgency_type());
        setCheckGift(userInfo.getCheck_gift());
        setVipEndDate(userInfo.getVip_end_date());
        setBindWx(userInfo.getHas_wx());
        setShareToken(userInfo.getShare_token());
        setPfStatus(userInfo.isPf_status());
        setAuditStatus(userInfo.isPm_status());
        setBlack(userInfo.getIs_black());
        setToken(userInfo.getShare_token());
    }

    public static void appendUploadImgName(String newImagePath) {
        // Example: stored "a,,b" with new path "c" gives "a,b,c"; empty entries between commas are
        // dropped while rebuilding.
        String[] imagePaths = getUploadImgName().split(",");
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < imagePaths.length; i++) {
            if (!TextUtils.isEmpty(imagePaths[i])) {
                if (resultBuilder.length() != 0) {
                    resultBuilder.append(",");
                }
                resultBuilder.append(imagePaths[i]);
            }
        }
        // The new path is always joined after a comma, and it is not checked against paths already
        // stored.
        setUploadImgName(resultBuilder.append(",").append(newImagePath).toString());
    }

    public static void setToken(String token) {
        store.encode("user_token_BYPTP", token);
    }

    public static String getToken() {
        return store.getString("user_token_BYPTP", "");
    }

    public static boolean isAddressChina() {
        // Read from the per-user store, with true as the default when the flag was never written.
        return MMKV.mmkvWithID(getUserId()).getBoolean("saveAddressIsChina", true);
    }
}
