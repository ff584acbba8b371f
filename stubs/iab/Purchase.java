package iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-app billing library's purchase: the store's JSON, its signature, and the
 * product id and purchase token read from the JSON.
 */
public class Purchase {
	private final String json;
	private final String signature;
	private final String sku;
	final String token;

	public Purchase(String itemType, String json, String signature) throws JSONException {
		JSONObject o = new JSONObject(json);
		this.json = json;
		this.signature = signature;
		// getString throws when the key is missing; the library's purchase reads it with a default
		// instead.
		this.sku = o.getString("productId");
		this.token = o.getString("purchaseToken");
	}

	public String getOriginalJson() {
		return json;
	}

	public String getSignature() {
		return signature;
	}

	public String getSku() {
		return sku;
	}
}
