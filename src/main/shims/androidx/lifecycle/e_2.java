package androidx.lifecycle;

/**
 * DefaultLifecycleObserver under its shrunk name, over LifecycleEventObserver (lifecycle-common
 * 2.3.1 has no DefaultLifecycleObserver): each event goes to its short-named callback
 * (c create, e start, a resume, g pause, h stop, b destroy).
 */
public interface e_2 extends LifecycleEventObserver {
    void c(LifecycleOwner owner);

    void e(LifecycleOwner owner);

    void a(LifecycleOwner owner);

    void g(LifecycleOwner owner);

    void h(LifecycleOwner owner);

    void b(LifecycleOwner owner);

    @Override
    default void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                c(owner);
                return;
            case ON_START:
                e(owner);
                return;
            case ON_RESUME:
                a(owner);
                return;
            case ON_PAUSE:
                g(owner);
                return;
            case ON_STOP:
                h(owner);
                return;
            case ON_DESTROY:
                b(owner);
                return;
            default:
        }
    }
}
