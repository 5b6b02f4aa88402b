/*
 * Screen callbacks for an invite-code request's success and its end.
 */
package contract;

import baseview.BaseView;

/**
 * What InviteCodePresenter reports.
 */
public interface InviteCodeView extends BaseView {

    void inviteCodeSuccess();

    void inviteCodeFinished();
}
