package unnamed;

public class BaseModel extends BaseEntity {
}
