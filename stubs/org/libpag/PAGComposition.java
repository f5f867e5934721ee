// Stand-in for libpag (com.tencent.tav:libpag), whose classes load native code that cannot run on a
// host JVM: a composition a PAGView shows.
package org.libpag;

public class PAGComposition {
}
