package app.market;

import com.rallanix.gamatkafff.data.ConfigResponse;

/**
 * Calls to getConfig are turned into requests to get_config.php, resolved against the base URL.
 */
public interface ConfigService {
    @retrofit2.http.POST("get_config.php")
    retrofit2.Call<ConfigResponse> getConfig();

}
