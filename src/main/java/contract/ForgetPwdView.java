/*
 * Screen callbacks for sending a verification code and changing the password.
 */
package contract;

import baseview.BaseView;

/**
 * What ForgetPwdPresenter reports.
 */
public interface ForgetPwdView extends BaseView {

    void sendVerifyCodeSuccess();

    void updateUserPassWordSuccess();
}
