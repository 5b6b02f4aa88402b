/*
 * Callbacks for flows built on a verification code: two logins that hand back a LoginModel, plus a
 * sent code and a changed phone number.
 */
package contract;

import com.rallarex.basecomponent.login.bean.LoginModel;

import baseview.BaseView;

/**
 * What VerifyPresenter reports.
 */
public interface VerifyView extends BaseView {

    void loginByWeChatAddMobileSuccess(LoginModel loginModel);

    void userVerifyLoginSuccess(LoginModel loginModel);

    void sendVerifyCodeSuccess();

    void updateUserPhoneSuccess();
}
