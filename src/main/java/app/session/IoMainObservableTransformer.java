package app.session;

import java.util.Objects;

public class IoMainObservableTransformer implements i.b.a.b.q {

    @Override
    public i.b.a.b.o_2 a(i.b.a.b.o_2 upstream) {
        i.b.a.b.n_2 ioScheduler = i.b.a.h.a.b;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // Order matters: upstream is wrapped with the first value, then that result with the
        // second.
        i.b.a.f.e.d.e_2 subscribed = new i.b.a.f.e.d.e_2<>(upstream, ioScheduler);
        i.b.a.b.n_2 mainScheduler = i.b.a.a.a.a.b();
        Objects.requireNonNull(mainScheduler, "scheduler is null");
        return new i.b.a.f.e.d.d_2<>(subscribed, mainScheduler);
    }
}
