/*
 * Carries the network, ad unit id and eCPM of one secondary ad source, assembled with a fluent
 * Builder from newBuilder(). NoTaurusXEmbedHelper reads all three to fill its m_ fields.
 */
package demo.adchannel.qmo.notaurusx.common;

/**
 * 聚合下的二级广告源信息
 */

public class SecondaryLineItem {
	/**
	 * SecondaryLineItem Builder Class.
	 */
	public static class Builder {
		private Network mNetwork;
		private String mAdUnitId;
		private double meCPM;
		
		/**
		 * Private, so builders come only from newBuilder() within this class.
		 */
		private Builder() {
		}
		
		public Builder setNetwork(Network network) {
			mNetwork = network;
			return this;
		}

		public Builder setAdUnitId(String adUnitId) {
			mAdUnitId = adUnitId;
			return this;
		}
		
		public Builder seteCPM(double ecpm) {
			this.meCPM = ecpm;
			return this;
		}

		public SecondaryLineItem build() {
            return new SecondaryLineItem(this);
        }
	}
	
	/**
	 * Create a new Builder class.
	 * @return new Builder
	 */
	public static Builder newBuilder() {
		return new Builder();
	}
	
    /**
     * The item keeps the Builder itself rather than copying its fields, so setter calls on that
     * Builder after build() change what the getters return.
     */
    private Builder mBuilder;

    private SecondaryLineItem(Builder builder) {
    	mBuilder = builder;
    }
    
    public Network getNetwork() {
		return mBuilder.mNetwork;
	}

	public String getAdUnitId() {
		return mBuilder.mAdUnitId;
	}
	
    public double geteCPM() {
		// An unset eCPM reads as 0.0, and an unset network or ad unit id reads as null.
		return mBuilder.meCPM;
	}

    @Override
    public String toString()
    {
        return "SecondaryLineItem{" +
                "mNetwork=" + getNetwork() +
                ", mAdUnitId=" + getAdUnitId() +
                ", meCPM=" + geteCPM() +
                "}";
    }
}
