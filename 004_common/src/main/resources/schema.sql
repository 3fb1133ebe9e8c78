CREATE TABLE IF NOT EXISTS cc_restaurant_workzone (
    company_id VARCHAR(64) NOT NULL,
    workzone_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (company_id, workzone_id)
);

-- The three work zone types of WorkZoneTypeEnum, which WorkZoneController.save looks up by code
CREATE TABLE IF NOT EXISTS common_workzonetype (
    id VARCHAR(64) NOT NULL,
    code VARCHAR(255),
    name VARCHAR(255),
    status INT,
    PRIMARY KEY (id)
);
INSERT IGNORE INTO common_workzonetype (id, code, name, status) VALUES ('point', 'point', '点', 0), ('line', 'line', '线', 0), ('face', 'face', '面', 0);
