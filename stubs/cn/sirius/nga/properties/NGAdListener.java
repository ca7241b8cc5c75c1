// Stand-in for the UC ad network SDK (cn.sirius.nga): no real ads, no network.
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T t);

    void onErrorAd(int errCode, String msg);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}
