// Stand-in for a synthetic lambda class of androidx.core (library internal): picks a value by class id.
package androidx.core.view;

public final class DifferentialMotionFlingController$$ExternalSyntheticLambda0 {
    public final int $r8$classId;

    public DifferentialMotionFlingController$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }
}
