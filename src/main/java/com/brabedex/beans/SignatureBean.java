package com.brabedex.beans;

public class SignatureBean extends BaseBean {

	/**
	 * One shared instance for the process. Anything set through getInstance is seen by every
	 * caller.
	 */
	private static SignatureBean instance=new SignatureBean();

    public static SignatureBean getInstance(){
        return instance;
    }

    /**
     * The defaults of "" and false stay in place when setJson finds a key absent or null.
     */
    public String ranking			="";
    public String signature_time	="";
    public String score				="";
    public String beat_rate			="";
    /**
     * Set only by a JSON boolean. A number under this key is stored as text and fails to fit,
     * leaving false.
     */
    public boolean signStatus 		=false;

	/**
	 * @return the beat_rate
	 */
	public String getBeat_rate() {
		return beat_rate;
	}

	/**
	 * @return the ranking
	 */
	public String getRanking() {
		return ranking;
	}

	/**
	 * @return the score
	 */
	public String getScore() {
		return score;
	}

	/**
	 * @return the signature_time
	 */
	public String getSignature_time() {
		return signature_time;
	}

	/**
	 * @return the signStatus
	 */
	public boolean isSignStatus() {
		return signStatus;
	}

	/**
	 * @param beat_rate the beat_rate to set
	 */
	public void setBeat_rate(String beat_rate) {
		this.beat_rate = beat_rate;
	}

	/**
	 * @param ranking the ranking to set
	 */
	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * @param signStatus the signStatus to set
	 */
	public void setSignStatus(boolean signStatus) {
		this.signStatus = signStatus;
	}

	/**
	 * @param signature_time the signature_time to set
	 */
	public void setSignature_time(String signature_time) {
		this.signature_time = signature_time;
	}



}
