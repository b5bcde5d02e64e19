// R8 name of com.bumptech.glide.manager.RequestManagerTreeNode.
package e.d.a.o;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public interface m extends RequestManagerTreeNode {
}
