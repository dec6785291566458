/*
 * Lets ViewModelProvider build a BillingViewModel with the given Context; create ignores the
 * requested class and always returns a BillingViewModel cast to T.
 */
package com.lorbevia.mangoshow.vm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BillingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;

    public BillingViewModelFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new BillingViewModel(context);
    }
}
