/*
 * Base activity that fills its presenter and model from the subclass's two type arguments in
 * onCreate. It attaches the activity as the view together with that model, and detaches both in
 * onDestroy so the presenter stops holding the activity.
 */
package com.selvovel.asc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selvovel.asc.utils.TUtil;

public abstract class BaseMvpActivity <P extends BasePresenter, M extends BaseModel>extends BaseActivity {
    public P mPresenter;//这里是声明Presenter
    public M mModel;//这里是声明Modle


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = TUtil.getT(this, 0);//这里是获取泛型的值，而且这个0这个角标所对应的就是P，即P的位置的值，1 的位置即是M
        mModel = TUtil.getT(this, 1);//然后赋值给M
        mPresenter.attachVM(this, mModel);//绑定View和Model

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachVM();//把V和M置为空
    }
}
