/*
 * Holds one JSON object bound by Gson. Each field's @SerializedName string is the exact JSON key,
 * so a Java field can be renamed safely but changing an annotation string breaks the binding.
 * Three values are Integer and seven are String. The boxed types let a missing key leave the field
 * null rather than zero. NewModel carries one instance under its "ALLID" key. Past that, the class
 * is a plain getter/setter bean with no checks or defaults.
 */
package waveinfo.likes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ALLID {

	@SerializedName("ISYES")
	@Expose
	private Integer iSYES;

	@SerializedName("ENAMAD")
	@Expose
	private Integer eNAMAD;

	@SerializedName("ENFBAD")
	@Expose
	private Integer eNFBAD;

	@SerializedName("VERSION")
	@Expose
	private String vERSION;

	@SerializedName("AMAPID")
	@Expose
	private String aMAPID;

	@SerializedName("AMBANNER")
	@Expose
	private String aMBANNER;

	@SerializedName("AMFULL")
	@Expose
	private String aMFULL;

	@SerializedName("FBAPID")
	@Expose
	private String fBAPID;

	@SerializedName("FBBANNER")
	@Expose
	private String fBBANNER;

	@SerializedName("FBFULL")
	@Expose
	private String fBFULL;

	public Integer getISYES() {
		return iSYES;
	}

	public void setISYES(Integer iSYES) {
		this.iSYES = iSYES;
	}

	public Integer getENAMAD() {
		return eNAMAD;
	}

	public void setENAMAD(Integer eNAMAD) {
		this.eNAMAD = eNAMAD;
	}

	public Integer getENFBAD() {
		return eNFBAD;
	}

	public void setENFBAD(Integer eNFBAD) {
		this.eNFBAD = eNFBAD;
	}

	public String getVERSION() {
		return vERSION;
	}

	public void setVERSION(String vERSION) {
		this.vERSION = vERSION;
	}

	public String getAMAPID() {
		return aMAPID;
	}

	public void setAMAPID(String aMAPID) {
		this.aMAPID = aMAPID;
	}

	public String getAMBANNER() {
		return aMBANNER;
	}

	public void setAMBANNER(String aMBANNER) {
		this.aMBANNER = aMBANNER;
	}

	public String getAMFULL() {
		return aMFULL;
	}

	public void setAMFULL(String aMFULL) {
		this.aMFULL = aMFULL;
	}

	public String getFBAPID() {
		return fBAPID;
	}

	public void setFBAPID(String fBAPID) {
		this.fBAPID = fBAPID;
	}

	public String getFBBANNER() {
		return fBBANNER;
	}

	public void setFBBANNER(String fBBANNER) {
		this.fBBANNER = fBBANNER;
	}

	public String getFBFULL() {
		return fBFULL;
	}

	public void setFBFULL(String fBFULL) {
		this.fBFULL = fBFULL;
	}

}
