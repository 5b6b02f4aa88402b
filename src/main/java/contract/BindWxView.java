package contract;

import com.rallarex.basecomponent.login.bean.LoginModel;

import baseview.BaseView;

/**
 * What BindWXPresenter reports to the bind-WeChat screen.
 */
public interface BindWxView extends BaseView {

    void loginByPasswordAddWxSuccess(LoginModel loginModel);

    void loginByVerifyAddWxSuccess(LoginModel loginModel);
}
