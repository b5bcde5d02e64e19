// Wraps a kotlinx.coroutines.Job as r.a.g1 (its R8 name), handing every call on to the job.
package r.a

import kotlinx.coroutines.Job

fun Job.asG1(): g1 = this as? g1 ?: object : g1, Job by this {}
