package app.market;

import com.rallanix.gamatkafff.data.ConfigResponse;

/**
 * Calls to getConfig are turned into requests to get_config.php, resolved against the base URL.
 */
public interface ConfigService {
    @W4.o_2("get_config.php")
    U4.d_2<ConfigResponse> getConfig();

}
