package galribex.dto;

import java.io.Serializable;

/** What is known of this installation: how often the program has started. */
public class InstallationDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int starts;

    public int getStarts() {
        return starts;
    }

    void zaehleStart() {
        starts++;
    }

    /** Counts one start and saves it; returns the saved installation. */
    public static InstallationDto start(String name) {
        InstallationDto dto;
        try {
            dto = (InstallationDto) DtoUtils.load(name);
        } catch (java.io.FileNotFoundException e) {
            dto = new InstallationDto();
        }
        dto.zaehleStart();
        DtoUtils.save(name, dto);
        return dto;
    }
}
