package ifmo.escience.dapris.common.data;

/**
 * Singleton object wrapper of entity set
 */
public class Uow {
    /**
     * Created when the class loads; every lazy lookup in the entities goes through instance.repo.
     */
    public static Uow instance = new Uow();
    public IRepository repo;

    private Uow() {
        repo = new MockRepository();
    }
}
