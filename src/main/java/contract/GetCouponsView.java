package contract;

import baseview.BaseView;

/**
 * The coupon screen: GetCouponsPresenter closes it once the claim is sent.
 */
public interface GetCouponsView extends BaseView {
}
