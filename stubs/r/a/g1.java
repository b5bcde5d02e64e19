// R8 name of kotlinx.coroutines.Job, with a = isActive. A Job the code keeps under this name is
// wrapped by r.a.G1Kt.asG1.
package r.a;

import kotlinx.coroutines.Job;

public interface g1 extends Job {
    default boolean a() {
        return isActive();
    }
}
