/*
 * Callbacks for the login screens: four ways of logging in, each handing back a LoginModel, and
 * three results that carry no data.
 */
package contract;

import com.rallarex.basecomponent.login.bean.LoginModel;

import baseview.BaseView;

/**
 * What LoginPresenter reports to the login screens.
 */
public interface LoginView extends BaseView {

    void loginByWeiXinSuccess(LoginModel loginModel);

    void loginByWeChatAddMobileSuccess(LoginModel loginModel);

    void accountLoginSuccess(LoginModel loginModel);

    void userVerifyLoginSuccess(LoginModel loginModel);

    /**
     * The three calls without arguments report that a request went through and nothing more.
     */
    void updateUserPassWordSuccess();

    void sendVerifyCodeSuccess();

    void updateUserPhoneSuccess();
}
