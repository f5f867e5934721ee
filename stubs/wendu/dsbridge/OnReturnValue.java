// Stand-in for DSBridge-Android's OnReturnValue (wendu.dsbridge): receives what a JS handler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
