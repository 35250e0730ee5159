/*
 * Fragment counterpart of the MVP activity base: it gets the presenter and model from the
 * subclass's type arguments and attaches this fragment as the view, then detaches both in
 * onDestroy.
 */
package com.selvovel.asc.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.asc.utils.TUtil;

public abstract class BaseMvpFragment<P extends BasePresenter,M extends BaseModel>extends BaseFragment{
    public P mPresenter;//这里是声明Presenter
    public M mModel;//这里是声明Modle

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = TUtil.getT(this, 0);//这里是获取泛型的值，而且这个0这个角标所对应的就是P，即P的位置的值，1 的位置即是M
        mModel = TUtil.getT(this, 1);//然后赋值给M
        mPresenter.attachVM(this, mModel);//绑定View和Model
        // The presenter and model are set before the base fragment builds its view, so both exist
        // by the time that view is returned.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachVM();//把V和M置为空
    }
}
