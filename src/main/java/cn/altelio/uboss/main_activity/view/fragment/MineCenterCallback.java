/*
 * Handles the UserCenterInfo response for the Mine screen. A ret of 0 with data is stored as the
 * fragment's userInfo and announced with message 10171, any other ret shows msg as a toast, and
 * errors post an EmptyModelB.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.utils.CommonUtils;
import cn.altelio.uboss.utils.LogUtils;

class MineCenterCallback implements io.reactivex.Observer<ApiResponse<UserCenterInfo>> {
    final MineFragment fragment;

    MineCenterCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyModelB());
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(ApiResponse<UserCenterInfo> result) {
        handleCenterInfo(result);
    }

    public void handleCenterInfo(ApiResponse<UserCenterInfo> result) {
        LogUtils.log("--CenterInfo--onNext----" + result.toString());
        if (result.ret == 0) {
            // Null data with a ret of 0 is ignored.
            if (result.data != null) {
                // This is assigned before the message is sent because MineMessageHandler saves
                // this same userInfo through AppSettings when it handles 10171.
                this.fragment.userInfo = result.data;
                LogUtils.log("--CenterInfo--onNext----" + this.fragment.userInfo.toString());
                this.fragment.handler.sendEmptyMessage(10171);
                return;
            }
            return;
        }
        CommonUtils.showToast(this.fragment.context, result.msg);
    }
}
