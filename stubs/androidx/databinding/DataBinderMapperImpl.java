// Stand-in for the root mapper the data-binding compiler generates for the app: DataBindingUtil
// creates it and asks it for each layout's binding. It merges the app's mapper (which collects the
// shop module's and the libraries') and the shop module's, each loaded by package name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.garneno.kingpharmacist");
        addMapper("com.teldanix.shopmodule");
    }
}
