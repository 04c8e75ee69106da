/*
 * Reads the SDK configuration, stored as Base64-encoded JSON, and publishes it in a shared
 * volatile field. load picks one source and wraps it in a Callable that opens a fresh stream for
 * each attempt. loadWithRetry then tries up to three times to decode it through parse into an
 * SdkConfig. reload and reloadFrom replace the shared config. setupHairStyleLicense reads that
 * config afterwards and passes the license values to the hair module by reflection, so a
 * successful load must come first for any license to be applied.
 */
package app.sdkconfig;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import app.common.AppContext;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import com.renvivel.perfectlib.internal.ModuleConfig;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.io.CharStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkConfigLoader {
	private static final String TAG = "SdkConfig";

	/**
	 * Starts as an empty, unloaded SdkConfig, so isValid() stays false until a reload succeeds;
	 * volatile lets other threads see each newly assigned instance.
	 */
	public static volatile SdkConfig config = new SdkConfig();

	/**
	 * Source precedence is: a config.json in the app's external files directory, then the given
	 * external name (an asset or a file path, as isAssetStyle chooses), then the bundled default
	 * asset. For example, load(false, "/data/x.json") with no test file opens /data/x.json through
	 * PathStreamCallable. It only returns the result; the callers set the shared field.
	 */
	public static SdkConfig load(boolean isAssetStyle, String external) {
		SdkConfig config;
		final String msg;
		final File testConfigFile = new File(AppContext.getContext().getExternalFilesDir(null), "config.json");
		if (testConfigFile.exists()) {
			config = loadWithRetry(FileStreamCallable.create(testConfigFile), "load test config.json from '" + testConfigFile + "' failed");
			msg = "use the test config.json from '" + testConfigFile + "'";
		} else if (!TextUtils.isEmpty(external)) {
			config = loadWithRetry(isAssetStyle? AssetStreamCallable.create(external) : PathStreamCallable.create(external), (isAssetStyle? "load specified asset " : "load specified file ") + "config.json from '" + external + "' failed");
			msg = "use the specified file config.json from '" + external + "'";
		} else {
			config = loadWithRetry(DefaultAssetCallable.getInstance(), "load 'perfectlib/config.json' from asset failed");
			msg = "use the 'perfectlib/config.json' from asset";
		}
		Logger2.info(TAG, msg);
		return config;
	}

	/**
	 * Makes up to three attempts and sleeps 500 ms after each of the first two failures, so a
	 * source that always fails costs about one second of waiting. After that the last error is
	 * wrapped in an IOException carrying ngMsg. Any Throwable, whether from opening or from
	 * parsing, counts as a failed attempt.
	 */
	public static SdkConfig loadWithRetry(Callable<InputStream> streamCallable, String ngMsg) {
		Throwable error = null;
		int maxRetry = 3;
		int retryWaitMs = 500;
		for (int i = 0; i < maxRetry; i++) {
			// Each attempt gets a new stream from the callable, and try-with-resources closes it
			// whether parse succeeds or throws.
			try (InputStream input = streamCallable.call()) {
				return parse(input);
			} catch (Throwable e) {
				error = e;
				Logger2.warn(TAG, "Parse configuration file failed.", error);
				if (i < maxRetry - 1) {
					try {
						TimeUnit.MILLISECONDS.sleep(retryWaitMs);
					} catch (InterruptedException ex) {
						// Restores the interrupt flag instead of swallowing it, and the loop still
						// goes on to its next attempt.
						Thread.currentThread().interrupt();
					}
				}
			}//end catch
		}//end for
		throw ExceptionWrapper.propagate(new IOException(ngMsg, error));
	}

	/**
	 * A null external name falls through to the test file or the default asset.
	 */
	public static void reload() {
		config = load(false, null);
	}

	public static void reloadFrom(boolean isAssetStyle, String pathOrAsset) {
		config = load(isAssetStyle, pathOrAsset);
	}

	/**
	 * The stream must hold Base64 text, which is decoded to bytes, read as UTF-8 JSON and mapped
	 * to an SdkConfig. Bad Base64 and malformed JSON both leave through
	 * ExceptionWrapper.propagate, and loadWithRetry counts either as a failed attempt.
	 */
	public static SdkConfig parse(final InputStream input) {
		try (Reader reader = new InputStreamReader(input)) {
			final String s = CharStreams.toString(reader);
			final String jsonStr = new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
			JSONObject json = new JSONObject(jsonStr);
			return new SdkConfig(json);
		} catch (Throwable e) {
			throw ExceptionWrapper.propagate(e);
		}
	}

	public static InputStream openDefaultAsset() throws Exception {
		AssetManager assets = AppContext.getContext().getAssets();
		return assets.open("perfectlib/config.json");
	}

	public static InputStream openPath(String path) throws Exception {
		return new FileInputStream(path);
	}

	public static InputStream openFile(File f) throws Exception {
		return new FileInputStream(f);
	}

	public static InputStream openAsset(String path) throws Exception {
		AssetManager assets = AppContext.getContext().getAssets();
		return assets.open(path);
	}

	/**
	 * Returns early unless the hair stylist module is present and the current config holds a
	 * complete license. Otherwise it calls the static setupServerLicenseSetting(endPoint,
	 * clientId, secretKey) by reflection, and any lookup or invocation error reaches the caller.
	 */
	public static void setupHairStyleLicense() throws ReflectiveOperationException {
		if (!ModuleConfig.supportHairStylist) {
			Logger2.info(TAG, "[setupHairStyleLicense] no module");
			return;
		}
		if (config.hairStyleLicense == null) {
			Logger2.info(TAG, "[setupHairStyleLicense] license is null");
			return;
		}

		Logger2.info(TAG, "[setupHairStyleLicense] setup");
		Class<?> hairStylistClazz = Class.forName("com.renvivel.perfectlib.HairStylist");
		Method setupServerLicenseSetting = hairStylistClazz.getDeclaredMethod("setupServerLicenseSetting", String.class, String.class, String.class);
		setupServerLicenseSetting.setAccessible(true);
		setupServerLicenseSetting.invoke(null, config.hairStyleLicense.endPoint, config.hairStyleLicense.clientId, config.hairStyleLicense.secretKey);
	}

	public static final class SdkConfig {
		public final boolean loaded;
		public final String countlyId;
		public final String countlyDomain;
		public final String apiKey;
		public final String platform;
		public final String product;
		public final String version;
		public final String versionType;
		public final List<String> domains;
		public final HairStyleLicense hairStyleLicense;

		public SdkConfig() {
			countlyId = countlyDomain = apiKey = platform = product = version = versionType = null;
			domains = null;
			hairStyleLicense = null;
			loaded = false;
		}

		/**
		 * Missing keys give null fields rather than errors, and loaded becomes true regardless, so
		 * isValid() is the real completeness check.
		 */
		public SdkConfig(JSONObject json) {
			countlyId = optStringOrNull(json, "COUNTLY_ID");
			countlyDomain = optStringOrNull(json, "COUNTLY_DOMAIN");
			apiKey = optStringOrNull(json, "API_KEY");
			platform = optStringOrNull(json, "PARAMETER_PLATFORM");
			product = optStringOrNull(json, "PARAMETER_PRODUCT");
			version = optStringOrNull(json, "PARAMETER_VERSION");
			versionType = optStringOrNull(json, "PARAMETER_VERSION_TYPE");
			domains = parseDomains(json);
			JSONObject jsonHairStyleLicense = json.optJSONObject("HAIR_STYLE_LICENSE");
			HairStyleLicense tempHairStyleLicense = null;
			// A license is kept only when END_POINT, CLIENT_ID and SECRET_KEY are all non-empty.
			// They are checked in that order, only the first missing one is logged, and
			// hairStyleLicense stays null in that case.
			if (jsonHairStyleLicense == null) {
				Logger2.info(TAG, "no HAIR_STYLE_LICENSE in config.json");
			} else {
				final String endPoint = optStringOrNull(jsonHairStyleLicense, "END_POINT");
				if (TextUtils.isEmpty(endPoint)) {
					Logger2.info(TAG, "no END_POINT under HAIR_STYLE_LICENSE in config.json");
				} else {
					final String clientId = optStringOrNull(jsonHairStyleLicense, "CLIENT_ID");
					if (TextUtils.isEmpty(clientId)) {
						Logger2.info(TAG, "no CLIENT_ID under HAIR_STYLE_LICENSE in config.json");
					} else {
						final String secretKey = optStringOrNull(jsonHairStyleLicense, "SECRET_KEY");
						if (TextUtils.isEmpty(secretKey)) {
							Logger2.info(TAG, "no SECRET_KEY under HAIR_STYLE_LICENSE in config.json");
						} else {
							tempHairStyleLicense = new HairStyleLicense(endPoint, clientId, secretKey);
						}
					}
				}//end else
			}//end else
			hairStyleLicense = tempHairStyleLicense;
			loaded = true;
		}

		/**
		 * Converts any present value with toString, so the number 42 becomes "42"; it returns null
		 * when the key is absent.
		 */
		public static String optStringOrNull(JSONObject json, String key) {
			Object temp = json.opt(key);
			if (temp != null) {
				return temp.toString();
			} else {
				return null;
			}
		}

		/**
		 * Returns null when DOMAINS is absent or is not an array. Otherwise it returns an
		 * unmodifiable list of the non-empty entries, so ["a", "", "b"] gives [a, b].
		 */
		public static List<String> parseDomains(JSONObject json) {
			JSONArray array = json.optJSONArray("DOMAINS");
			if (array == null) {
				return null;
			}
			List<String> out = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				String d = array.optString(i, null);
				if (!TextUtils.isEmpty(d)) {
					out.add(d);
				}
			}
			return Collections.unmodifiableList(out);
		}

		/**
		 * Requires loaded, every string field non-empty and at least one domain with no blank
		 * entry; the hair license plays no part.
		 */
		public final boolean isValid() {
			if (!loaded) {
				return false;
			}
			if (TextUtils.isEmpty(countlyId)) {
				return false;
			}
			if (TextUtils.isEmpty(countlyDomain)) {
				return false;
			}
			if (TextUtils.isEmpty(apiKey)) {
				return false;
			}
			if (TextUtils.isEmpty(platform)) {
				return false;
			}
			if (TextUtils.isEmpty(product)) {
				return false;
			}
			if (TextUtils.isEmpty(version)) {
				return false;
			}
			if (TextUtils.isEmpty(versionType)) {
				return false;
			}
			if (CollectionUtils.isEmpty(domains)) {
				return false;
			}
			boolean foundBlank = false;
			for (String d : domains) {
				if (TextUtils.isEmpty(d)) {
					foundBlank = true;
					break;
				}
			}//end for
			return !foundBlank;
		}

		/**
		 * Lists the fields under their JSON key names and leaves out the hair license.
		 */
		@Override
		public final String toString() {
			return MoreObjects.toStringHelper(SdkConfig.class)
					.add("COUNTLY_ID", countlyId)
					.add("COUNTLY_DOMAIN", countlyDomain)
					.add("API_KEY", apiKey)
					.add("PARAMETER_PLATFORM", platform)
					.add("PARAMETER_PRODUCT", product)
					.add("PARAMETER_VERSION", version)
					.add("PARAMETER_VERSION_TYPE", versionType)
					.add("DOMAINS", domains)
					.toString();
		}

		public static final class HairStyleLicense {
			public final String endPoint;
			public final String clientId;
			public final String secretKey;

			public HairStyleLicense(String endPoint, String clientId, String secretKey) {
				this.endPoint = endPoint;
				this.clientId = clientId;
				this.secretKey = secretKey;
			}
		}//End HairStyleLicense
	}
}
