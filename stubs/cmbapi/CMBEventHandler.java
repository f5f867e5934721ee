// Stand-in for the CMB pay SDK result callback.
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse response);
}
