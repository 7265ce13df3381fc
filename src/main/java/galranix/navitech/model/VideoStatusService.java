/*
 * Describes a Retrofit POST call that sends a package name as a form field and expects a
 * String-typed response.
 */
package galranix.navitech.model;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface VideoStatusService {

    @FormUrlEncoded
    @POST("Adresponse/reactive/newreactiv.json")
    Call<String> getad(@Field("packageName") String packageName);
}
