// Stand-in for the UC ad network SDK (cn.sirius.nga): no real ads, no network.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK sdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sdk;
    }
}
