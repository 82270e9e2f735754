// Stand-in for the Xiaomi MiMo ad SDK (com.xiaomi.ad.mediation), which no public registry serves:
// a load or show error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
