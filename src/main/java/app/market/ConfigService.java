/*
 * Retrofit interface for a POST with no body to get_config.php, relative to the base URL.
 */
package app.market;

import com.rallanix.gamatkafff.data.ConfigResponse;
import retrofit2.http.POST;
import retrofit2.Call;

public interface ConfigService {
    @POST("get_config.php")
    Call<ConfigResponse> getConfig();

}
