// Stand-in for the CMB pay SDK response: code 0 is paid.
package cmbapi;

public class CMBResponse {
    public int mRespCode;
    public String mRespMsg;
}
