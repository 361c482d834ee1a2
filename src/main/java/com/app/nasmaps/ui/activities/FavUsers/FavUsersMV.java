/*
 * Loads the user's favourites and removes one favourite through the data manager, with RxJava
 * running each request on an IO thread and handling the result on the main thread. A loaded list
 * is published through the users LiveData, while both calls report their outcome to the navigator,
 * so setNavigator must run before either request. Each call checks connectivity first; when
 * offline it only shows a toast and never touches the loading flag.
 */
package com.app.nasmaps.ui.activities.FavUsers;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.app.nasmaps.Base.BaseViewModel;
import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.FavUsers;
import com.app.nasmaps.ui.Navigators.BaseNavigator;
import com.app.nasmaps.utils.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FavUsersMV extends BaseViewModel<BaseNavigator> {


    public FavUsersMV(Application application) {
        super(application);
    }
    MutableLiveData<ArrayList<FavUsers>> users=new MutableLiveData<>();
    MutableLiveData<Boolean> isDelelted=new MutableLiveData<>();

    public MutableLiveData<ArrayList<FavUsers>> getUsers() {
        return users;
    }

    public void getuserFavourite(){
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().getuserFavourite()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Only the exact, case-sensitive status Success publishes the list; any
                        // other status passes the server message to handleError and leaves users
                        // unchanged.
                        if (response.getStatus().equals("Success")){
                            users.setValue(response.getUserModels());
                        }else {
                            getNavigator().handleError(response.getMessage());
                        }
                        // The loading flag is cleared on both the success path and the error path,
                        // so a started request does not leave it set.
                        setIsLoading(false);
                    }, throwable -> {
                        util.parseError(getApplication(),throwable);
                        setIsLoading(false);
                    }));
        } else
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
    }
    public void deleteuserFavourite(String id){
        if (isNetworkConnected()) {
            setIsLoading(true);
            getCompositeDisposable().add(getDataManager().removeFavorite(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(modle -> {
                        if (modle.getStatus().equals("Success")){
                            // A successful delete only reports the message; users is neither
                            // reloaded nor edited, so the screen has to update its own list.
                            getNavigator().handleSuccess(modle.getMessage());
                        }else {
                            getNavigator().handleError(modle.getMessage());
                        }
                        setIsLoading(false);
                    }, throwable -> {
                        util.parseError(getApplication(),throwable);
                        setIsLoading(false);
                    }));
        } else
            Toast.makeText(getApplication(), getApplication().getString(R.string.no_internt_connection), Toast.LENGTH_LONG).show();
    }
}
