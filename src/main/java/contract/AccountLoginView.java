/*
 * Screen callback for a finished account login, carrying its model.
 */
package contract;

import com.rallarex.basecomponent.login.bean.LoginModel;

import baseview.BaseView;

/**
 * What AccountLoginPresenter reports.
 */
public interface AccountLoginView extends BaseView {

    void accountLoginSuccess(LoginModel loginModel);
}
