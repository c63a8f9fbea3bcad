package de.synomex.kuendigungsmaschine.data.oldRepository.lists;

/**
 * The category a contract is listed under: its id, sort position, name and icon (a drawable id).
 */
public class Category {
    /**
     * Public fields that are not final: any holder can change a Category after it is built.
     */
    public int id;
    public int position;
    public String name;
    public int resource;

    public Category(int id, int position, String name, int resource) {
        this.id = id;
        this.position = position;
        this.name = name;
        this.resource = resource;
    }
}
