/**
 * Stand-in for PictureSelector 2.x's bundled RxPermissions. request() emits one Boolean, "all granted"; the
 * stand-in always emits true (the app runs under Robolectric, where there is no user to ask and permissions
 * count as granted).
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;

import io.reactivex.Observable;

public class RxPermissions {

    public RxPermissions(Activity activity) {
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.just(true);
    }
}
