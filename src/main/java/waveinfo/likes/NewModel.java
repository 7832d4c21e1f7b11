/*
 * Top-level shape of the JSON that APICALLS.getMainSplashData returns. Gson binds the "ALLID"
 * object into an ALLID and "privcypolcy" into a string, and either is null when its key is absent.
 */
package waveinfo.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewModel {

	@SerializedName("ALLID")
	@Expose
	private ALLID aLLID;

	@SerializedName("privcypolcy")
	@Expose
	private String privcypolcy;

	public ALLID getALLID() {
		return aLLID;
	}

	public void setALLID(ALLID aLLID) {
		this.aLLID = aLLID;
	}

	public String getPrivcypolcy() {
		return privcypolcy;
	}

	public void setPrivcypolcy(String privcypolcy) {
		this.privcypolcy = privcypolcy;
	}

}
